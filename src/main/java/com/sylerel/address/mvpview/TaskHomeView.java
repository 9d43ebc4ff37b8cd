/*
 * Adds no methods; implementers have only BaseView's inherited hooks, and those take Object
 * because BaseView is used raw.
 */
package com.sylerel.address.mvpview;

public interface TaskHomeView extends BaseView{
}
