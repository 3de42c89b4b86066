package com.ibm.is.cc.javastage.api;

/**
 * Definition of properties that appear in the stage's Properties tab.
 * You can define them at stage or link level.
 *
 */
public class PropertyDefinition
{
  /**
   * Where you intend to get the property from the GUI
   */
  public static enum Scope
  {
    /**
     * Will be defined on the Stage page
     */
    STAGE,
    /**
     * Will be defined on the Links page
     */
    LINK,
    /**
     * Will be defined on the Link that is input.
     */
    INPUT_LINK_ONLY,
    /**
     * Will be defined on the Link that is output.
     */
    OUTPUT_LINK_ONLY
  }

  /**
   * Create a property with an empty default value and description, labelled
   * with its name.
   *
   * @param name The name of the property
   * @param scope Level of property
   */
  public PropertyDefinition(String name, Scope scope)
  {
    this(name, "", name, "", scope);
  }

  /**
   * Completely describe the property, including the attributes of the property.
   *
   * @param name Name of property
   * @param defaultValue Default value, empty string if not defined.
   * @param label Name of property on the GUI
   * @param description description of property, empty string if not defined.
   * @param scope Type of place they can set it on the properties page; see
   *        PropertyDefinition.Scope.
   */
  public PropertyDefinition(String name, String defaultValue, String label, String description, Scope scope)
  {
    if (name == null || scope == null)
        throw new IllegalArgumentException();

    this.name = name;
    this.defaultValue = defaultValue;
    this.label = label;
    this.description = description;
    this.scope = scope;
  }

  /**
   * Get the name assigned to this property
   * @return String name assigned to this property
   */
  public String getName() {
	return name;
  }

  /**
   * Get the default value supplied to this property
   * @return String defaultValue assigned to this property
   */
  public String getDefaultValue() {
	return defaultValue;
  }

  /**
   * Get the label assigned to this property
   * @return String label assigned to this property
   */
  public String getLabel() {
	return label;
  }

  /**
   * Get the description assigned to this property
   * @return String description assigned to this property
   */
  public String getDescription() {
	return description;
  }

  /**
   * Get the scope assigned to this property
   * @return Scope scope assigned to this property
   */
  public Scope getScope() {
	return scope;
  }


  private String name = null;
  private Scope scope;
  private String defaultValue;
  private String label;
  private String description;

}
