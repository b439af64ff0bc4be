package com.telvovan.commlib.base;

import java.io.Serializable;

/**
 * Root of every server response.
 */
public class BaseBean implements Serializable {
}
