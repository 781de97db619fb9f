/*
 * Reflection helpers that inflate a view binding, plus a depth-first search for the first view of
 * a given class. invokeInflate walks up from the receiver's class. At each level it checks the
 * type arguments of the direct generic superclass in order, then calls the first ViewBinding
 * class's static inflate with attachToParent false.
 */
package com.welsalia.base.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates VB, the first ViewBinding type argument found on the receiver's generic superclasses,
 * through its static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.invokeInflate(inflater: LayoutInflater, container: ViewGroup?): VB {
    var cls: Class<*>? = javaClass
    while (cls != null) {
        (cls.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach { type ->
            if (type is Class<*> && ViewBinding::class.java.isAssignableFrom(type)) {
                // Only concrete classes match. A type variable such as an unresolved VB is
                // skipped, and the walk moves up one level.
                return type.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                ).invoke(null, inflater, container, false) as VB
            }
        }
        cls = cls.superclass
    }
    throw IllegalStateException("No ViewBinding type argument on ${javaClass.name}")
}

internal inline fun <reified V : View> View.findFirst(): V? = findFirst(V::class.java)

@Suppress("UNCHECKED_CAST")
internal fun <V : View> View.findFirst(cls: Class<V>): V? {
    // Preorder search: the receiver is tested first, then its children in index order, each
    // subtree completely before the next sibling.
    if (cls.isInstance(this)) return this as V
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).findFirst(cls)?.let { return it }
        }
    }
    return null
}
