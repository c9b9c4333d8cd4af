// Stand-in for foundation's ComposeInputMethodManager (library-internal).
package e0

interface r_2
