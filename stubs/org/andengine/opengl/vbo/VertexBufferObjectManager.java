package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine's VertexBufferObjectManager. Nothing is sent to a GPU here, so it holds
 * nothing.
 */
public class VertexBufferObjectManager {
}
