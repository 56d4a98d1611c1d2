package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's own request manager (placed in this package by the shrinker): a RequestManager that
 * keeps the lifecycle (c) it starts, stops and clears its requests with.
 */
public class g extends RequestManager {
    public final Lifecycle c;

    public g(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        this.c = lifecycle;
    }
}
