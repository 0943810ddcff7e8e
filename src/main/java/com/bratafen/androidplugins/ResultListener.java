/*
 * Callback interface that passes a single file path string to its implementer.
 */
package com.bratafen.androidplugins;

public interface ResultListener
{
	void onResult(String filePath);
}
