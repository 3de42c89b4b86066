/*
 * libisfpam: the native part of com.ibm.is.isf.j2ee.impl.common.security.os.PAMAuthenticationImpl.
 * isf_pam_auth runs a PAM transaction for the user with the module name as the PAM service, whose
 * conversation answers the password prompt with the password, then pam_authenticate and pam_acct_mgmt,
 * as a login does; isf_pam_term ends the transaction of a successful check. A refused check ends its own.
 * The build (pom.xml) compiles it with the JDK's JNI headers and -lpam into <profile>/lib/libisfpam.so.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <security/pam_appl.h>

/* the transaction of the calling thread, from isf_pam_auth to isf_pam_term */
static __thread pam_handle_t *transaction = NULL;

/* answers the password prompts with the password, the other prompts with the user name */
static int conversation(int count, const struct pam_message **messages, struct pam_response **responses, void *credentials)
{
	const char **user_password = (const char **) credentials;
	struct pam_response *answers = calloc(count, sizeof(struct pam_response));
	int i;

	if (answers == NULL)
		return PAM_BUF_ERR;
	for (i = 0; i < count; i++) {
		if (messages[i]->msg_style == PAM_PROMPT_ECHO_OFF)
			answers[i].resp = strdup(user_password[1]);
		else if (messages[i]->msg_style == PAM_PROMPT_ECHO_ON)
			answers[i].resp = strdup(user_password[0]);
	}
	*responses = answers;
	return PAM_SUCCESS;
}

JNIEXPORT jboolean JNICALL Java_com_ibm_is_isf_j2ee_impl_common_security_os_PAMAuthenticationImpl_isf_1pam_1auth(JNIEnv *env, jobject self, jstring moduleName, jstring user, jstring password)
{
	const char *service, *user_password[2];
	struct pam_conv conv = { conversation, user_password };
	int status;

	if (moduleName == NULL || user == NULL || password == NULL)
		return JNI_FALSE;
	service = (*env)->GetStringUTFChars(env, moduleName, NULL);
	user_password[0] = (*env)->GetStringUTFChars(env, user, NULL);
	user_password[1] = (*env)->GetStringUTFChars(env, password, NULL);

	status = pam_start(service, user_password[0], &conv, &transaction);
	if (status == PAM_SUCCESS)
		status = pam_authenticate(transaction, 0);
	if (status == PAM_SUCCESS)
		status = pam_acct_mgmt(transaction, 0);
	if (status != PAM_SUCCESS && transaction != NULL) {
		pam_end(transaction, status);
		transaction = NULL;
	}

	(*env)->ReleaseStringUTFChars(env, moduleName, service);
	(*env)->ReleaseStringUTFChars(env, user, user_password[0]);
	(*env)->ReleaseStringUTFChars(env, password, user_password[1]);
	return status == PAM_SUCCESS ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ibm_is_isf_j2ee_impl_common_security_os_PAMAuthenticationImpl_isf_1pam_1term(JNIEnv *env, jobject self, jstring toBeDone)
{
	if (transaction != NULL) {
		pam_end(transaction, PAM_SUCCESS);
		transaction = NULL;
	}
}
