/*
 * Empty serializable response type that declares no fields or methods.
 */
package com.alvitec.tv.Login;

import java.io.Serializable;

public class LoginResponse implements Serializable {
}
