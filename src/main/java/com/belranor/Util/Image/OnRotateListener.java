/*
 * Package-private callback taking a rotation value and two pivot coordinates.
 */
package com.belranor.Util.Image;

interface OnRotateListener {
	void onRotate(float rotation, float pivotX, float pivotY);
}
