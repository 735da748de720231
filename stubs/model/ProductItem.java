package model;

/** Stand-in for the log marker type that the decompiled logging.Logger names; no member of it is used. */
public class ProductItem {
}
