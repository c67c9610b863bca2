// Stand-in for AndEngine's ShaderProgram: plain, no rendering; written from its callers.
package org.andengine.opengl.shader;

public class ShaderProgram {
}
