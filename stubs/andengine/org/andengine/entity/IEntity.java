// Stand-in for AndEngine's IEntity: plain, no rendering; written from its callers.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.IDisposable;
import org.andengine.util.adt.transformation.Transformation;
import org.andengine.util.color.Color;

public interface IEntity extends IUpdateHandler, IDisposable {
	public static final int TAG_INVALID = Integer.MIN_VALUE;

	public IEntity getParent();

	public void setParent(IEntity pEntity);

	public boolean hasParent();

	public void onAttached();

	public void onDetached();

	public void attachChild(IEntity pEntity);

	public boolean detachSelf();

	public boolean detachChild(IEntity pEntity);

	public IEntity detachChild(int pTag);

	public void detachChildren();

	public int getChildCount();

	public IEntity getChildByIndex(int pIndex);

	public IEntity getChildByTag(int pTag);

	public IEntity getLastChild();

	public void sortChildren();

	public void sortChildren(boolean pImmediate);

	public int getTag();

	public void setTag(int pTag);

	public int getZIndex();

	public void setZIndex(int pZIndex);

	public Object getUserData();

	public void setUserData(Object pUserData);

	public boolean isVisible();

	public void setVisible(boolean pVisible);

	public float getX();

	public float getY();

	public void setX(float pX);

	public void setY(float pY);

	public void setPosition(float pX, float pY);

	public void setRotation(float pRotation);

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

	public float getScaleX();

	public float getScaleY();

	public void setScale(float pScale);

	public void setScale(float pScaleX, float pScaleY);

	public void setScaleX(float pScaleX);

	public void setScaleCenterX(float pScaleCenterX);

	public void setScaleCenterY(float pScaleCenterY);

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	public float getAlpha();

	public void setAlpha(float pAlpha);

	public Color getColor();

	public void setColor(Color pColor);

	public void setColor(float pRed, float pGreen, float pBlue);

	public void setIgnoreUpdate(boolean pIgnoreUpdate);

	public void setChildrenIgnoreUpdate(boolean pChildrenIgnoreUpdate);

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	public void clearUpdateHandlers();

	public void registerEntityModifier(IEntityModifier pEntityModifier);

	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	public void clearEntityModifiers();

	public Transformation getLocalToParentTransformation();

	public float[] convertLocalToSceneCoordinates(float pX, float pY);

	public float[] convertLocalToSceneCoordinates(float pX, float pY, float[] pReuse);

	public float[] convertSceneToLocalCoordinates(float pX, float pY);
}
