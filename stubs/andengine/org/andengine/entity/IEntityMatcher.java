// Stand-in for AndEngine's IEntityMatcher: plain, no rendering; written from its callers.
package org.andengine.entity;

public interface IEntityMatcher {
	public boolean matches(IEntity pEntity);
}
