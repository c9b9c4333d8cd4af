// Join object: the minified name t5.m_2 stands for kotlin.Unit; its field a is Unit itself.
package t5

object m_2 {
    @JvmField val a: Unit = Unit
}
