package com.alderel.um.dao;

/**
 * Empty: this package has no attribute IDs to look up.
 */
public final class R$attr {
}
