/*
 * Declares an empty class with no fields or methods.
 */
package com.valrorio.app.module.collect.manager;

public class WorkConditionEditablemanager {}
