// Join: the minified name t6.m_2 stands for kotlinx.coroutines.channels.ClosedSendChannelException.
package t6

typealias m_2 = kotlinx.coroutines.channels.ClosedSendChannelException
