package com.cysavo.tsDispose.table;

/**
 * The CAT of a multiplexer output; its descriptors are held by the MuxOutputInfo.
 */
public class CatSection {
}
