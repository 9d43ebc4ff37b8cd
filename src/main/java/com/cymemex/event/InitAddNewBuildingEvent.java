/*
 * Empty class without fields or methods; only its type distinguishes it.
 */
package com.cymemex.event;

public class InitAddNewBuildingEvent {
}
