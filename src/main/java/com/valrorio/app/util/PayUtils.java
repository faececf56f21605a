/*
 * Declares a class with no members, so it has no behaviour.
 */
package com.valrorio.app.util;

public class PayUtils {

}
