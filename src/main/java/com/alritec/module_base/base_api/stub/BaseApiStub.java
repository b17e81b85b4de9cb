/*
 * Declares an empty public class with no fields and no methods.
 */
package com.alritec.module_base.base_api.stub;

public class BaseApiStub {
}
