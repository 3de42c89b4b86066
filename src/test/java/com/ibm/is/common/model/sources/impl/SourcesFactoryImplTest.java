/*
 * Checks that objects made by the sources factory, whether by EClass or by a typed method, behave
 * as EMF model objects, and that enum literals convert to and from text.
 */
package com.ibm.is.common.model.sources.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.is.common.model.sources.ConnectionObject;
import com.ibm.is.common.model.sources.ConnectionParameterObject;
import com.ibm.is.common.model.sources.DatabaseTypeEnum;
import com.ibm.is.common.model.sources.SourcesFactory;
import com.ibm.is.common.model.sources.SourcesPackage;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

/** The EMF factory of the sources model: its objects and enum literals. */
class SourcesFactoryImplTest {

	@Test
	void createsObjectsWhoseFeaturesTheModelDescribes() {
		ConnectionObject connection = (ConnectionObject) SourcesFactory.eINSTANCE.create(SourcesPackage.eINSTANCE.getConnectionObject());
		ConnectionParameterObject parameter = SourcesFactory.eINSTANCE.createConnectionParameterObject();
		parameter.setType(3);
		parameter.setRequired(true);
		connection.getConnectionParameters().add(parameter);
		// Adding the parameter to connectionParameters sets its container, so that list is a
		// containment.
		assertSame(connection, parameter.eContainer());
		// EcoreUtil.copy copies contained objects too, so the copied connection carries its own
		// copy of the parameter with the same values.
		ConnectionParameterObject copy = (ConnectionParameterObject) EcoreUtil.copy(connection).getConnectionParameters().get(0);
		assertEquals(3, copy.getType_());
		// Read reflectively, the required flag comes back boxed as Boolean.TRUE.
		assertEquals(Boolean.TRUE, copy.eGet(SourcesPackage.eINSTANCE.getConnectionParameterObject_Required()));
	}

	@Test
	void convertsEnumLiterals() {
		assertSame(DatabaseTypeEnum.ORACLE_LITERAL, SourcesFactory.eINSTANCE.createFromString(SourcesPackage.eINSTANCE.getDatabaseTypeEnum(), "ORACLE"));
		assertEquals("DB2", SourcesFactory.eINSTANCE.convertToString(SourcesPackage.eINSTANCE.getDatabaseTypeEnum(), DatabaseTypeEnum.DB2_LITERAL));
		// A literal name is accepted only by its own enum; ORACLE is not a literal of
		// DataStoreTypeEnum, so the conversion throws.
		assertThrows(IllegalArgumentException.class, () -> SourcesFactory.eINSTANCE.createFromString(SourcesPackage.eINSTANCE.getDataStoreTypeEnum(), "ORACLE"));
	}
}
