// Stand-in for foundation's LegacyTextInputMethodRequest (library-internal).
package e0

class d_2
