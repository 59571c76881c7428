/* Stand-in for the Facebook SDK's login result (stubs/, not the real SDK): handed to the login callback's success;
   the callers read nothing from it (the signed-in user is the current AccessToken and Profile). */
package com.facebook.login;

public class LoginResult {
}
