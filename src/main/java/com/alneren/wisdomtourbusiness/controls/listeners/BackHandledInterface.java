/*
 * Lets code tell a host which BackHandledFragment is currently selected.
 */
package com.alneren.wisdomtourbusiness.controls.listeners;

import com.alneren.wisdomtourbusiness.fragments.BackHandledFragment;

public interface BackHandledInterface {  
	   public void setSelectedFragment(BackHandledFragment selectedFragment);  
	}
