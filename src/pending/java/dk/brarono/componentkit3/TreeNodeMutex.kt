package dk.brarono.componentkit3

import tree.TreeNode

/**
 * Holds a tree root and an optional current GroupMutex.
 */
private class TreeNodeMutex(
    val root: TreeNode,
    val current: GroupMutex?
)
