// Stand-in for DataStore's InitializerApi implementation (library-internal).
package n3

class i_2
