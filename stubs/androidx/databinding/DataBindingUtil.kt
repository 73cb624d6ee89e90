// Stand-in for androidx.databinding's runtime, which no registry here serves: inflates a layout
// and binds it to the class the data-binding compiler generates for it, found by name as its
// mapper would (layout exam_field in package p gives p.databinding.ExamFieldBinding).
package androidx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {
    @JvmStatic
    fun <T : ViewDataBinding> inflate(
        inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean
    ): T {
        val context = inflater.context
        val root = inflater.inflate(layoutId, parent, false)
        if (attachToParent) parent?.addView(root)
        val name = context.resources.getResourceEntryName(layoutId).split('_')
            .joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        // A layout with no binding class throws here, where the library's inflate returns null.
        @Suppress("UNCHECKED_CAST")
        return Class.forName("${context.packageName}.databinding.${name}Binding")
            .getConstructor(View::class.java).newInstance(root) as T
    }
}
