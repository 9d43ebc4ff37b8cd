/*
 * Collects Releasable objects and releases them together, once, under a single lock. watch adds an
 * object to the list (no duplicates) and ignore removes it. release calls each one's release in
 * insertion order, then drops the list and marks this instance released, after which watch and
 * ignore do nothing. Arguments that are not Releasable, null included, throw only when the debug
 * flag is on and are otherwise ignored.
 */
package com.sf.releaser;

import com.sf.network.http.engine.AbstractHttpTaskEngine;

import java.util.ArrayList;
import java.util.List;

public class Releaser implements IReleaser, Releasable {

	/**
	 * Single monitor that guards both releasables and released.
	 */
	private final Object lock = new Object();
	/**
	 * Volatile so the flag is visible across threads, though every read of it here happens inside
	 * the lock.
	 */
	private volatile boolean released;
	
	/**
	 * Created lazily on the first watch, so it is null both before any watch and after release.
	 */
	private List<Releasable> releasables;
	
	@Override
	public void watch(Object releasable) {
		// A null argument fails this instanceof test, so null falls into the debug-only exception
		// branch.
		if (releasable instanceof Releasable) {
			addReleasable((Releasable)releasable);
		} else {
			if (AbstractHttpTaskEngine.IS_DEBUG) {
				throw new IllegalArgumentException("error, " + releasable + " should implement Releasable");
			}
		}
	}

	private void addReleasable(Releasable releasable) {
		if (releasable == null) {
			return;
		}
		synchronized (lock) {
			if (released) {
				return;
			}
			if (releasables == null) {
				releasables = new ArrayList<Releasable>();
			}
			// contains uses equals, so an object watched twice stays in the list once and is
			// released once.
			if (!releasables.contains(releasable)) {
				releasables.add(releasable);
			}
        }
	}
	
	@Override
	public void ignore(Object releasable) {
		if (releasable instanceof Releasable) {
			removeReleasable((Releasable)releasable);
		} else {
			if (AbstractHttpTaskEngine.IS_DEBUG) {
				throw new IllegalArgumentException("error, " + releasable + " should implement Releasable");
			}
		} 
	}

	private void removeReleasable(Releasable releasable) {
		if (releasable == null) {
			return;
		}
		synchronized (lock) {
			if (released) {
				return;
			}
			if (releasables != null) {
				releasables.remove(releasable);
			}
        }
	}
	
	@Override
	public void release() {
		synchronized (lock) {
			if (released) {
				return;
			}
			if (releasables==null) {
				return;
			}
			// Walks the list by index in insertion order; an exception from one releasable is
			// printed and the loop goes on to the rest.
			int count = releasables.size();
			for (int i=0;i<count;i++) {
				Releasable releasable = releasables.get(i);
				try {
					releasable.release();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			releasables.clear();
			releasables = null;
			// Set last, after every releasable has run, so later watch and ignore calls return
			// early.
			released = true;
        }
	}

	@Override
	public IReleaser getReleaser() {
		return this;
	}
	
	
}
