package com.wl.util;

import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityMatcher;

/**
 * Matches any Entity, allows you to iterate over all entities or children and
 * traverse them in the callback function
 * 
 * 
 * 
 */
public class AnyEntityMatcher implements IEntityMatcher
{

	@Override
	public boolean matches(IEntity pEntity)
	{
		// Returning true for every entity means a query visits all children unfiltered.
		return true;
	}

}
