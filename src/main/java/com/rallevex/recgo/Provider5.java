/*
 * Interface that adds nothing beyond what FlowCollector declares.
 */
package com.rallevex.recgo;

import kotlinx.coroutines.flow.FlowCollector;

public interface Provider5 extends FlowCollector {}
