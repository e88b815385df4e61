/*
 * Glide app module that keeps Glide's default options, as applyOptions only passes the builder on
 * to the superclass.
 */
package cn.evbetro.app;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule{
    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }
}
