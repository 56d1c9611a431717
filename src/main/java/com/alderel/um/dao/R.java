package com.alderel.um.dao;

public final class R {
}
