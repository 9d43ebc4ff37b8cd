/*
 * Declares an empty event type that carries no data or behaviour.
 */
package com.sf.location.gather.event;

public class LocationGatherEvent {
}
