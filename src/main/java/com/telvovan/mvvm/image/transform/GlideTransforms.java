package com.telvovan.mvvm.image.transform;

import android.content.Context;

import com.telvovan.lib.image.glide.transform.CircleTransform;

public class GlideTransforms {

    /**
     * Round avatar: the centre square of the picture, cropped to a circle.
     */
    public static class AvatarTransform extends CircleTransform {

        public AvatarTransform(Context context) {
            super(context);
        }
    }
}
