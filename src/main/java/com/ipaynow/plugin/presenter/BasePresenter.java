/*
 * Declares an empty class with no fields or methods.
 */
package com.ipaynow.plugin.presenter;

public class BasePresenter {
}
