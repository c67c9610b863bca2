/*
 * Static helpers for an AndEngine scene: screen sizing, move timing, centering, conversion between
 * background and screen x positions around a role, a saved point in shared preferences, and
 * weighted string length checks. The three background-scrolling methods split a background x into
 * the same three bands. Because of that, getSceneBGPostionX plus getSceneRolePostionX gives back
 * pointX anywhere from 0 to the background width. getPoint and setPoint share the "userLoginInfo"
 * preferences file and its pointX and pointY keys.
 */
package com.wl.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MyUtil
{
	
	/**
	 * Builds the screen size in landscape orientation for the given scene size.
	 */
	public static CScreenSize getCScreenSize(Activity theActivity,int tWidth,int tHeight)
	{
		// Stays null when the display reports a zero size, so callers get null rather than a size.
		CScreenSize mCScreenSize = null;
		DisplayMetrics metrics = new DisplayMetrics();
		theActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float width = (float)metrics.widthPixels;
		float height = (float)metrics.heightPixels;
		if(width>0&&height>0)
		{
			// Portrait metrics are swapped so width is the longer side; for example 720x1280
			// becomes width 1280, height 720.
			if(height>width)
			{
				float tmpWid = height;
				height=width;
				width = tmpWid;
			}
			// The scene size comes from the arguments, while the measured device size is stored
			// separately through the setters.
			mCScreenSize = new CScreenSize(tWidth, tHeight);
			mCScreenSize.setcHeight(height);
			mCScreenSize.setcWidth(width);
		}
		return mCScreenSize;
	}
	
    public static float getMoveDuration(Scene theScene, final float theStartX, final float theStartY, final float theStopX, final float theStopY, final float theVelocity) 
    {
        // The velocity is multiplied by the larger of the scene's x and y scales.
        float mVelocity = 0f;
		if (theScene.getScaleX() > theScene.getScaleY()) 
        {
            mVelocity = theVelocity * theScene.getScaleX();
        }
        else 
        {
            mVelocity = theVelocity * theScene.getScaleY();
        }
        final float distanceX = Math.abs(theStartX - theStopX);
        final float distanceY = Math.abs(theStartY - theStopY);
        float duration = 0f;

        // Only the longer axis sets the time, not the diagonal. From (0,0) to (300,400) at
        // velocity 100 with scales 2 and 1, the speed is 200 and the duration is 400/200 = 2. A
        // zero velocity gives float infinity, or NaN when both distances are zero.
        if (distanceX < distanceY)
        {
            duration = distanceY / mVelocity;
        } 
        else 
        {
            duration = distanceX / mVelocity;
        }
        return duration;
    }
   
    public static float getCenterX(float CAMERA_WIDTH,ITextureRegion sprite)
    {
    	// Left offset that centers the region: camera 800 and region width 200 give 300.
    	return (CAMERA_WIDTH-(sprite.getWidth())) / 2.0f;
    }
    
    public static float getCenterY(float CAMERA_HEIGHT,ITextureRegion sprite)
    {
    	return (CAMERA_HEIGHT-(sprite.getHeight())) / 2.0f;
    }

    public static float convertPointXBG2Local(Sprite bg,float pointX)
    {
    	// A null background gives 0 whatever pointX is, not pointX itself.
    	if(bg!=null)
    	{
    		return bg.getX()+pointX;
    	}else
    	{
    		return 0f;
    	}
    }

    public static float convertPointXLocal2BG(Sprite bg,float pointX)
    {
    	if(bg!=null)
    	{
    		// Inverse of convertPointXBG2Local: subtracting the background's x undoes the add.
    		return pointX-bg.getX();
    	}else
    	{
    		return 0f;
    	}
    }

    /**
     * Converts a screen x position to a background x position, depending on
     * where the role currently stands relative to the camera center.
     */
    public static float convertScenePointXLocal2BG(Sprite bg,Sprite role, int cameraWidth, float pointX)
    {
    	// Offset stays 0 when either sprite is null or pointX lies outside 0 to the background
    	// width, so those cases return pointX unchanged.
    	float offsetX = 0f;
    	if(bg != null && role != null)
    	{
    		float roleX = role.getX();
    		// The bands match getSceneBGPostionX. With camera 800, role width 100 and background
    		// 2000, the left band is 0 to 350, the middle is above 350 and below 1550, and the
    		// right runs from 1550 to 2000.
    		if(pointX >= 0 && pointX <= (cameraWidth - role.getWidth()) / 2.0f)
    		{
    			if (roleX >= 0 && role.getX() < (cameraWidth - role.getWidth()) / 2.0f)
    			{
    				offsetX = 0f;
    			}
    			else if (roleX == (cameraWidth - role.getWidth()) / 2.0f)
    			{
    				offsetX = 0f;
				}
    			else if (roleX > (cameraWidth - role.getWidth()) / 2.0f)
    			{
					offsetX = 400f;

				}
    		}
    		else if(pointX > (cameraWidth - role.getWidth()) / 2.0f&& pointX < bg.getWidth() - (cameraWidth+role.getWidth()) / 2.0f)
    		{
    			if (roleX >= 0 && role.getX() < (cameraWidth - role.getWidth()) / 2.0f)
    			{
    				// Role left of the center line: the offset is the middle band's scroll, so
    				// pointX 500 gives 150 and the method returns 650.
    				offsetX = pointX-(cameraWidth - role.getWidth()) / 2.0f;
    			}
    			else if (roleX == (cameraWidth - role.getWidth()) / 2.0f) 
    			{
    				offsetX = pointX-(cameraWidth - role.getWidth()) / 2.0f;
				}
    			else if (roleX > (cameraWidth - role.getWidth()) / 2.0f) 
    			{
    				// Role right of the center line: with the same sizes, pointX 500 gives
    				// 2000-500-450 = 1050 and the method returns 1550.
    				offsetX = bg.getWidth() - pointX - (cameraWidth+role.getWidth())/2.0f;
				}
    		}
    		else if(pointX >= bg.getWidth() - (cameraWidth+role.getWidth()) / 2.0f && pointX <= bg.getWidth())
    		{
    			if (roleX >= 0 && role.getX() < (cameraWidth - role.getWidth()) / 2.0f) 
    			{
    				offsetX = 0f;
				}
    			else if (roleX == (cameraWidth - role.getWidth()) / 2.0f) 
    			{
    				offsetX = 400f;
				}
    			else if (roleX > (cameraWidth - role.getWidth()) / 2.0f) 
    			{
    				offsetX = 400f;
				}
    		}
    	}
    	// Logs at info level under the tag "test" on every call.
    	Log.i("test", "offsetX:"+offsetX+","+pointX);
		return offsetX+pointX;
   
    }

    /**
     * Background x position for a role placed at the given background x position.
     */
    public static float getSceneBGPostionX(Sprite bg,Sprite role, int cameraWidth, float pointX)
    {
    	// Each band gives a background scroll: 0 on the left, pointX minus the center line in the
    	// middle, and background width minus camera width on the right. With the example sizes,
    	// pointX 500 gives 150 and 1700 gives 1200. The middle formula meets the right one at
    	// 1550, so the scroll has no jump.
    	float result = 0f;
    	if(bg != null && role != null)
    	{
    		if(pointX >= 0 && pointX <= (cameraWidth - role.getWidth()) / 2.0f)
    		{
    			Log.i("test", "1111:"+(cameraWidth  - role.getWidth()) / 2.0f);
    			result = 0f;
    		}
    		else if(pointX > (cameraWidth - role.getWidth()) / 2.0f&& pointX < bg.getWidth() - (cameraWidth+role.getWidth()) / 2.0f)
    		{
    			Log.i("test", "2222:"+(bg.getWidth() - (cameraWidth + role.getWidth()) / 2.0f));
    			result = pointX-(cameraWidth - role.getWidth()) / 2.0f;
    		}
    		else if(pointX >= bg.getWidth() - (cameraWidth+role.getWidth()) / 2.0f && pointX <= bg.getWidth())
    		{
    			Log.i("test", "3333:");
    			result = bg.getWidth() - cameraWidth;
    		}
    	}
		return result;
    }
    
    /**
     * Screen x position of a role placed at the given background x position.
     */
    public static float getSceneRolePostionX(Sprite bg,Sprite role, int cameraWidth, float pointX)
    {
    	// Companion of getSceneBGPostionX: in every band the two results add up to pointX, for
    	// example 500 here plus 1200 there for pointX 1700. Outside the bands, or with a null
    	// sprite, both return 0.
    	float result = 0f;
    	if(bg != null && role != null)
    	{
    		if(pointX >= 0 && pointX <= (cameraWidth - role.getWidth()) / 2.0f)
    		{
    			result = pointX;
    		}
    		else if(pointX > (cameraWidth - role.getWidth()) / 2.0f&& pointX < bg.getWidth() - (cameraWidth+role.getWidth()) / 2.0f)
    		{
    			// In the middle band the role stays fixed at the center line while the background
    			// scrolls.
    			result = (cameraWidth - role.getWidth()) / 2.0f;
    		}
    		else if(pointX >= bg.getWidth() - (cameraWidth+role.getWidth()) / 2.0f && pointX <= bg.getWidth())
    		{
    			result = pointX-(bg.getWidth() - cameraWidth);
    		}
    	}
    	return result;
    }

    /**
     * Reads the stored point; missing values stay 0.
     * @param context
     * @return
     */
	public static XPoint getPoint(Context context)
	{
		// Starts at (0,0), so a missing or skipped coordinate reads as 0.
		XPoint point = new XPoint(0f,0f);
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences("userLoginInfo", Context.MODE_PRIVATE);
        // -1 is the default for an absent key, so a stored -1 also reads back as 0, as does a
        // stored NaN.
        float x = sp.getFloat("pointX", -1f);
        float y = sp.getFloat("pointY", -1f);
        if(!Float.isNaN(x))
        {
        	if (-1f != x)
            {
            	point.setX(x);
            }
        }
        if(!Float.isNaN(y))
        {
        	if (-1f != y)
            {
            	point.setY(y);
            }
        }
        return point;
	}

	/**
	 * Stores the point.
	 * @param x
	 * @param y
	 * @param context
	 */
	public static void setPoint(float x,float y,Context context)
	{
		 SharedPreferences sp = context.getApplicationContext().getSharedPreferences("userLoginInfo", Context.MODE_PRIVATE);
         SharedPreferences.Editor edit = sp.edit();
         edit.putFloat("pointX", x);
         edit.putFloat("pointY", y);
         // commit writes synchronously on the calling thread; its boolean result is not checked.
         edit.commit();
	}

    /**
	 * Checks the length of a string, counting CJK characters as 2 and others as 1.
	 * @param pStr
	 * @param pMaxLength
	 * @return
	 */
	public static boolean checkLength(String pStr, int pMaxLength) 
	    {
		// Null or a limit below 1 gives false; an empty string with a valid limit gives true.
		if ((pStr == null) || (pMaxLength < 1)) 
		{
			return false;
		}
	    int cL = 0;
		char[] cs = pStr.toCharArray();
		for (int i = 0; i < cs.length; i++) 
		{
		  // The lower bound is inclusive and the upper exclusive, so the char 40869 counts as 1.
		  // Each UTF-16 char is counted, so a surrogate pair counts 2.
		  if ((cs[i] >= 19968) && (cs[i] < 40869)) 
		  {
			cL += 2;
		  }
		  else 
		  {
			cL++;
		  }
		}
		// Example: "ab" plus one char in the range weighs 1+1+2 = 4, so a limit of 3 gives false
		// and a limit of 4 gives true.
		return cL > pMaxLength ? false : true;
    }

	 /**
     * Cuts the string to the given length, counting CJK characters as 2 and others as 1.
     * @param stringSrc
     * @param maxCharLength
     * @return
     */
	public static String checkLengthAndChange(String stringSrc,int maxCharLength)
	{
		// TextUtils.isEmpty covers both null and empty, and a limit below 1 also returns an empty
		// string.
		if (TextUtils.isEmpty(stringSrc)||maxCharLength < 1)
		{
			return "";
		}
		char[] cs = stringSrc.toCharArray();
		int cL = 0,index=0;
		// The loop is 1-based, so index counts how many chars fit; the char that pushes the weight
		// over the limit is dropped along with all that follow. Example: limit 3 with "a" plus two
		// in-range chars weighs 1, 3, 5, so index stops at 2 and the first two chars are returned.
		for (int i=1;i<=cs.length;i++)
		{
			if ((cs[i-1] >= 19968) && (cs[i-1] < 40869))
			{
				cL += 2;
			}else
			{
				cL++;
			}
			if (cL>maxCharLength)
			{
				break;
			}
			index = i;
		}
		// When the first char already exceeds the limit, index stays 0 and the result is empty.
		return stringSrc.substring(0, index);
	}
}
