package com.prilatec.sdk.arpm.model;

import java.io.Serializable;

/**
 * One item of an ARPM report; ARPMEntry keeps them by name.
 */
public class Item implements Serializable {
}
