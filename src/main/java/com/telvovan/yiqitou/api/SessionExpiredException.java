/*
 * Unchecked marker exception that the observers turn into the session-expired failure code.
 */
package com.telvovan.yiqitou.api;

public class SessionExpiredException extends RuntimeException {
}
