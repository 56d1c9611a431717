package com.dalvavex.szt.model;

import java.io.Serializable;

/**
 * The person being checked, passed between the screens as the "person" extra.
 */
public class PersonInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
}
