package com.bratafen.androidplugins;

public final class R
{
}
