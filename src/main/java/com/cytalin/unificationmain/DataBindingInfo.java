/*
 * Empty class with only a no-argument constructor and no state.
 */
package com.cytalin.unificationmain;

public class DataBindingInfo {
	
	public DataBindingInfo() {
	}
}
