// Stand-in for foundation's text-input session owner (library-internal).
package e0

class s_2
