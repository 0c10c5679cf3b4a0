package com.prilatec.sdk.arpm.adapter;

/**
 * The adapter of the ARPM report's item list.
 */
public class MyAdapterRecyclerView {
}
