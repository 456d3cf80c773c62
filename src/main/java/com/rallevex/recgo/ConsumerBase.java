/*
 * Abstract class that adds no members to the androidx Consumer; subclasses still supply accept.
 */
package com.rallevex.recgo;

import androidx.core.util.Consumer;

public abstract class ConsumerBase implements Consumer {}
