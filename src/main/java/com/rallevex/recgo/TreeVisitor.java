/*
 * Callback pair for a tree walk: one call per edge, one per node property.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public interface TreeVisitor {

    void visitEdge(TreePath path, int index, ArrayList results, TreePath current);

    void visitNode(TreeProperty property, Object value);
}
