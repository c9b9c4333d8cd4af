/*
 * Runs one of many small suspend bodies through a single state machine. A constructor fixes caseId
 * and the captured r, rr and rrr. p builds a fresh instance for each invocation, d calls p and
 * then s, and s runs the body that caseId selects. Within a body, label records which suspending
 * call is pending, so a resume re-enters s at the matching branch, and any other label throws.
 * Bodies that need locals after a suspension write them back into r and rr before suspending, so a
 * resumed instance can read them again.
 */
package app.coroutines

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import app.data.AddBookmarkTask
import app.data.AnnotationSummary
import app.data.BookConfig
import app.data.BookmarkDao
import app.data.RemoveBookmarkTask
import app.reader2.ReaderState
import f1.*
import g6.*
import k5.*
import m6.*
import n5.*
import r6.*
import s1.*
import t5.*
import t6.*
import u.*
import u6.*
import x0.*

/**
 * Several suspend lambda bodies merged into one class. [caseId] selects the body,
 * [label] holds the resume point (case 16 keeps a stored count in it instead).
 */
class CoroutineBlock(
    var r: Any?,
    var rr: Any?,
    val rrr: Any?,
    completion: x5.d_2?,
    val caseId: Int
) : z5.i_2(2, completion), g6.e_2 {
    // Starts at 0 for a fresh invocation. Each body sets it just before a suspending call so the
    // next s call resumes in the right branch; case 16 never suspends and reads it as a count
    // instead.
    var label = 0

    // Sets label after delegating, because the primary constructor resets it to 0; this is the
    // only way case 16 gets its count into the instance.
    constructor(label: Int, counter: BookConfig?, visible: n0.y0_2?, shown: n0.y0_2?, completion: x5.d_2?) :
        this(counter, visible, shown, completion, 16) {
        this.label = label
    }

    // The argument order differs from the stored order: owner goes to rr and action to rrr,
    // matching how case 1 in s reads them.
    constructor(action: a5.a_2?, owner: c0.w1_2?, completion: x5.d_2?) :
        this(null, owner, action, completion, 1)

    // The value goes to r and the block to rr, so case 6 in s finds the block in rr and its
    // argument in r.
    constructor(block: g6.e_2?, value: Any?, scope: r6.x_2?, completion: x5.d_2?) :
        this(value, block, scope, completion, 6)

    // Keeps the block in r rather than rrr; case 24 reads it from r and passes the scope from rr
    // and the position from rrr.
    constructor(block: g6.f_2?, scope: s.q0_2?, position: s1.r_2?, completion: x5.d_2?) :
        this(block as z5.i_2?, scope, position, completion, 24)

    // Leaves r null because p fills r with the invocation value right after building the instance.
    constructor(rr: Any?, rrr: Any?, completion: x5.d_2?, caseId: Int) :
        this(null, rr, rrr, completion, caseId)

    // Used by bodies that capture a single value; r and rr stay null until p or s fills them.
    constructor(rrr: Any?, completion: x5.d_2?, caseId: Int) :
        this(null, null, rrr, completion, caseId)

    constructor(store: n3.y_2?, transform: g6.e_2?, completion: x5.d_2?) :
        this(null, store, transform as z5.i_2?, completion, 13)

    constructor(node: s.j1_2?, block: g6.e_2?, completion: x5.d_2?) :
        this(null, node, block as z5.i_2?, completion, 23)

    // Stores the bounds provider in rrr under the h6.l_2 type; case 26 casts it back to g6.a_2
    // when it builds the request.
    constructor(node: z.g_2?, coordinates: y1.y0_2?, bounds: g6.a_2?, completion: x5.d_2?) :
        this(node, coordinates, bounds as h6.l_2?, completion, 26)

    // Casts p1 to the type that caseId's body expects, builds a fresh instance with p and runs it
    // with s, passing t5.m_2.a as the first result. Each case returns what s returns, except 16,
    // which returns t5.m_2.a.
    override fun d(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            0, 1 -> (p(p1 as s1.c0_2?, p2 as x5.d_2?) as CoroutineBlock).s(t5.m_2.a)
            8 -> (p(p1 as l0.y_2?, p2 as x5.d_2?) as CoroutineBlock).s(t5.m_2.a)
            9 -> (p(p1 as t5.g_2?, p2 as x5.d_2?) as CoroutineBlock).s(t5.m_2.a)
            11, 17 -> (p(p1 as n0.k1_2?, p2 as x5.d_2?) as CoroutineBlock).s(t5.m_2.a)
            12 -> (p(p1 as u6.f_2?, p2 as x5.d_2?) as CoroutineBlock).s(t5.m_2.a)
            // Case 16 discards s's result and always reports t5.m_2.a, which matches s for that
            // case because it never suspends.
            16 -> {
                val block = p(p1 as r6.x_2?, p2 as x5.d_2?) as CoroutineBlock
                val unit = t5.m_2.a
                block.s(unit)
                unit
            }
            19, 23 -> (p(p1 as s.r0_2?, p2 as x5.d_2?) as CoroutineBlock).s(t5.m_2.a)
            21 -> (p(p1 as k0.f5_2?, p2 as x5.d_2?) as CoroutineBlock).s(t5.m_2.a)
            22 -> (p(p1 as s.h1_2?, p2 as x5.d_2?) as CoroutineBlock).s(t5.m_2.a)
            else -> (p(p1 as r6.x_2?, p2 as x5.d_2?) as CoroutineBlock).s(t5.m_2.a)
        }
    }

    // Builds a new instance for one invocation that carries the same captures and caseId, so the
    // current instance can be reused for later calls. Most cases store the invocation value in r.
    // Cases 3, 5, 14, 15, 16, 18, 20, 24 and 26 copy r from this instance and ignore the value,
    // and case 6 passes r on as the value.
    override fun p(value: Any?, completion: x5.d_2?): x5.d_2 {
        when (caseId) {
            0 -> {
                val block = CoroutineBlock(rr as c0.w1_2?, rrr as g0.j0_2?, completion, 0)
                block.r = value
                return block
            }
            1 -> {
                // Uses the case-1 constructor, which expects action before owner, so rrr and rr
                // are passed in that order.
                val block = CoroutineBlock(rrr as a5.a_2?, rr as c0.w1_2?, completion)
                block.r = value
                return block
            }
            2 -> {
                val block = CoroutineBlock(rr as n0.i2_2?, rrr as p.c_2?, completion, 2)
                block.r = value
                return block
            }
            3 -> return CoroutineBlock(r as j0.j_2?, rr as j0.c_2?, rrr as u.k_2?, completion, 3)
            4 -> {
                val block = CoroutineBlock(rr as u.i_2?, rrr as j0.a_2?, completion, 4)
                block.r = value
                return block
            }
            5 -> return CoroutineBlock(r as p.c_2?, rr as p.e1_2?, rrr as g6.a_2?, completion, 5)
            // Passes r as the block's argument and leaves the new instance's value slot as it was,
            // so the invocation value is not used for case 6.
            6 -> return CoroutineBlock(rr as g6.e_2?, r, rrr as r6.x_2?, completion)
            7 -> {
                val block = CoroutineBlock(rr as g6.a_2?, rrr as g6.e_2?, completion, 7)
                block.r = value
                return block
            }
            8 -> {
                val block = CoroutineBlock(rr as g6.f_2?, rrr as l0.p_2?, completion, 8)
                block.r = value
                return block
            }
            9 -> {
                val block = CoroutineBlock(rr as g6.g_2?, rrr as l0.p_2?, completion, 9)
                block.r = value
                return block
            }
            10 -> {
                val block = CoroutineBlock(rr as n0.q1_2?, rrr as n0.t0_2?, completion, 10)
                block.r = value
                return block
            }
            11 -> {
                val block = CoroutineBlock(rr as x5.i_2?, rrr as u6.e_2?, completion, 11)
                block.r = value
                return block
            }
            12 -> {
                // Only the store is captured; the collector arrives as the invocation value and is
                // kept in r.
                val block = CoroutineBlock(rrr as n3.y_2?, completion, 12)
                block.r = value
                return block
            }
            13 -> {
                val block = CoroutineBlock(rr as n3.y_2?, (rrr as z5.i_2?) as g6.e_2?, completion)
                block.r = value
                return block
            }
            14 -> return CoroutineBlock(r as n0.y0_2?, rr as n0.y0_2?, rrr as n0.y0_2?, completion, 14)
            15 -> return CoroutineBlock(r as BookmarkDao?, rr as n0.i2_2?, rrr as n0.y0_2?, completion, 15)
            // Carries this instance's label into the copy, because for case 16 label is the stored
            // count rather than a resume point.
            16 -> return CoroutineBlock(label, r as BookConfig?, rr as n0.y0_2?, rrr as n0.y0_2?, completion)
            17 -> {
                val block = CoroutineBlock(rr as p.b1_2?, rrr as n0.y0_2?, completion, 17)
                block.r = value
                return block
            }
            18 -> return CoroutineBlock(r as u.i_2?, rr as u.h_2?, rrr as r6.g0_2?, completion, 18)
            19 -> {
                val block = CoroutineBlock(rr as s.n_2?, rrr as g6.e_2?, completion, 19)
                block.r = value
                return block
            }
            20 -> return CoroutineBlock(r as s.n_2?, rr as q.v0_2?, rrr as g6.e_2?, completion, 20)
            21 -> {
                val block = CoroutineBlock(rr as s.e0_2?, rrr as s.j0_2?, completion, 21)
                block.r = value
                return block
            }
            22 -> {
                val block = CoroutineBlock(rr as s.e0_2?, rrr as s.j1_2?, completion, 22)
                block.r = value
                return block
            }
            23 -> {
                val block = CoroutineBlock(rr as s.j1_2?, (rrr as z5.i_2?) as g6.e_2?, completion)
                block.r = value
                return block
            }
            24 -> return CoroutineBlock((r as z5.i_2?) as g6.f_2?, rr as s.q0_2?, rrr as s1.r_2?, completion)
            25 -> {
                val block = CoroutineBlock(rr as u6.f_2?, rrr as v6.f_2?, completion, 25)
                block.r = value
                return block
            }
            26 -> return CoroutineBlock(r as z.g_2?, rr as y1.y0_2?, (rrr as h6.l_2?) as g6.a_2?, completion)
            else -> return CoroutineBlock(rrr as t6.c_2?, completion, 27)
        }
    }

    // Each branch follows the same pattern. Label 0 unpacks the captures and starts the work. A
    // resumed label passes the result to m6.e_2.X and continues after the call. An unexpected
    // label throws IllegalStateException.
    override fun s(result: Any?): Any? {
        when (caseId) {
            0 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val scope = r as s1.c0_2
                        val owner = rr as c0.w1_2
                        val state = rrr as g0.j0_2
                        // The block receives the scope from r together with the two captured
                        // values. Its result decides whether this body suspends at label 1.
                        val block = c0.u0_2(scope, owner, state, null, 0)
                        label = 1
                        if (r6.z_2.d(block, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            1 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val scope = r as s1.c0_2
                        // The wrapper is built from the w value of the object that y1.f_2.v
                        // returns for the scope, and is handed to the handler along with the
                        // captured action and owner.
                        val config = y1.f_2.v(scope).w
                        val wrapper = c3.d_2(config)
                        val action = rrr as a5.a_2
                        val owner = rr as c0.w1_2
                        val handler = d0.a_2(action, wrapper, owner, null)
                        label = 1
                        if (n2.d_2.k0(scope, handler, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            2 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val scope = r as r6.x_2
                        val holder = rr as n0.i2_2
                        // The flow is built from the holder captured in rr; each item goes to a
                        // collector that holds the captured rrr value and the scope.
                        val flow = n0.d_2.W(g0.z_2(holder, 1))
                        val animatable = rrr as p.c_2
                        val collector = c0.m1_2(animatable, 1, scope)
                        label = 1
                        if (flow.a(collector, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            // pending.g(interaction) followed by y1.f_2.n(node) runs on every exit: after the job
            // completes, when starting the job throws, and when the resumed result throws. The
            // exception is always rethrown after that cleanup.
            3 -> {
                val interaction = rrr as u.k_2
                val node = rr as j0.c_2
                // Read before the label switch so that both the catch blocks and the normal path
                // use the same object.
                val pending = node.A
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        try {
                            val job = r as j0.j_2
                            label = 1
                            if (job.a(this) === suspended) return suspended
                        } catch (e: Throwable) {
                            pending.g(interaction)
                            y1.f_2.n(node)
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            m6.e_2.X(result)
                        } catch (e: Throwable) {
                            pending.g(interaction)
                            y1.f_2.n(node)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                pending.g(interaction)
                y1.f_2.n(node)
                return t5.m_2.a
            }
            4 -> {
                // The first run always reports suspension once collection has started.
                var outcome: Any? = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val scope = r as r6.x_2
                        val interactions = (rr as u.i_2).a
                        val indication = rrr as j0.a_2
                        val collector = c0.m1_2(indication, 2, scope)
                        label = 1
                        // The return value of this call is not checked; outcome stays the
                        // suspension marker, and only a resume at label 1 returns t5.m_2.a.
                        u6.c0_2.m(interactions, collector, this)
                    }
                    1 -> {
                        m6.e_2.X(result)
                        outcome = t5.m_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            5 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val animatable = r as p.c_2
                        val spec = rr as p.e1_2
                        label = 1
                        // Targets 1.0f with the captured spec; rrr.a() runs only after this call
                        // completes, either directly or on the resume at label 1.
                        if (p.c(animatable, 1.0f, spec, null, this, 12) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (rrr as g6.a_2).a()
                return t5.m_2.a
            }
            6 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val block = rr as g6.e_2
                        val value = r
                        label = 1
                        if (block.d(value, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs after the block has finished with the captured value, whether it completed
                // at once or after a resume.
                r6.z_2.c(rrr as r6.x_2, l0.d_2())
                return t5.m_2.a
            }
            7 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val scope = r as r6.x_2
                        // A fresh h6.v_2 is made for each run, so state kept in it by the
                        // collector does not carry over between invocations.
                        val ref = h6.v_2()
                        val flow = n0.d_2.W(rr as g6.a_2)
                        val block = rrr as g6.e_2
                        val collector = k5.j1_2(ref, scope, block, 1)
                        label = 1
                        if (flow.a(collector, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            8 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val change = r as l0.y_2
                        val handler = rr as g6.f_2
                        // The handler receives the n field of the captured rrr value followed by
                        // the change from r.
                        val target = (rrr as l0.p_2).n
                        label = 1
                        if (handler.c(target, change, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            9 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        // Unpacks the pair in r: its d part must be an l0.y_2, and its e part is
                        // passed to the handler as it is.
                        val pair = r as t5.g_2
                        val first = pair.d as l0.y_2
                        val second = pair.e
                        val handler = rr as g6.g_2
                        val target = (rrr as l0.p_2).n
                        label = 1
                        if (handler.o(target, first, second, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            10 -> {
                // The first run always reports suspension once the call has started.
                var outcome: Any? = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val scope = r as r6.x_2
                        val runner = rr as n0.q1_2
                        val state = rrr as n0.t0_2
                        label = 1
                        // As in case 4, the return value is ignored and the first run always
                        // reports suspension.
                        runner.c(scope, state, this)
                    }
                    1 -> {
                        m6.e_2.X(result)
                        outcome = t5.m_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            11 -> {
                val collector = rrr as u6.e_2
                val context = rr as x5.i_2
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val producer = r as n0.k1_2
                        // If the captured context equals x5.j_2.d, the collector is called here
                        // through an emitter (label 1). Otherwise a task is run with that context
                        // (label 2). Both labels resume the same way.
                        if (context == x5.j_2.d) {
                            val emitter = n0.g2_2(producer, 0)
                            label = 1
                            if (collector.a(emitter, this) === suspended) return suspended
                        } else {
                            val task = c0.t0_2(collector, producer, null, 15)
                            label = 2
                            if (r6.z_2.w(context, task, this) === suspended) return suspended
                        }
                    }
                    1, 2 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            // Emits the store's current state and then follows its later updates. Label 0 reads
            // the state with r6.z_2.w, label 2 resumes after the emit, and label 3 resumes after
            // the updates flow has finished. The collector stays in r and the emitted state in rr
            // across suspensions, so a resume can recover both.
            12 -> {
                val store = rrr as n3.y_2
                val unit: Any = t5.m_2.a
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                var value = result
                val collector: u6.f_2
                val state: n3.g0_2?
                if (label == 2) {
                    state = rr as n3.c_2
                    collector = r as u6.f_2
                    m6.e_2.X(value)
                } else {
                    when (label) {
                        0 -> {
                            m6.e_2.X(value)
                            collector = r as u6.f_2
                            // Written back so that a resume at label 1 finds the collector in r.
                            r = collector
                            label = 1
                            val read = r6.z_2.w(store.f.i(), n3.m_2(store, null, 1), this)
                            if (read === suspended) return suspended
                            value = read
                        }
                        1 -> {
                            collector = r as u6.f_2
                            m6.e_2.X(value)
                        }
                        3 -> {
                            m6.e_2.X(value)
                            return unit
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // An n3.c_2 state emits its b value. An n3.i0 state throws
                    // IllegalStateException, an n3.b0_2 state throws its b, and an n3.z_2 state
                    // ends the body. Any other state goes on to the update-following part without
                    // an emit.
                    state = value as n3.g0_2?
                    if (state is n3.c_2) {
                        val data = state.b
                        r = collector
                        // Keeps the state for the resume at label 2, since it is also passed on to
                        // the update flow.
                        rr = state
                        label = 2
                        if (collector.l(data, this) === suspended) return suspended
                    } else {
                        if (state is n3.i0) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (state is n3.b0_2) {
                            throw state.b
                        }
                        if (state is n3.z_2) {
                            return unit
                        }
                    }
                }
                // Follow later updates after the current state.
                val updates = store.j.d as u6.m0_2
                val config = k5.n0_2(2, null, 2)
                val flow = u6.l_2(updates, config)
                // The action is built from the state that was just read or emitted and is given to
                // the collector wrapper below.
                val action = e0.k_2(state, null, 4)
                // Cleared before the last suspension because nothing after label 3 reads them;
                // that resume only returns t5.m_2.a.
                r = null
                rr = null
                label = 3
                // A collector of type u6.o0_2 makes the body throw its d value instead of
                // collecting updates.
                if (collector is u6.o0_2) {
                    throw collector.d
                }
                val wrapped = k5.s0_2(collector, 2)
                val ref = h6.r_2()
                val outcome = flow.a(k5.j1_2(ref, wrapped, action), this)
                // Returns t5.m_2.a when collection finishes without suspending; otherwise the
                // resume at label 3 returns it.
                return if (outcome === suspended) suspended else unit
            }
            // Queues an n3.a0_2 message carrying the transform, an ack, the store's current value
            // from store.j.m() and the scope's context. The body then waits on the ack, and the
            // ack's outcome is returned as the result, which may be the suspension marker.
            13 -> {
                val store = rr as n3.y_2
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                var value = result
                when (label) {
                    0 -> {
                        m6.e_2.X(value)
                        val scope = r as r6.x_2
                        // Created with true, and T(null) is called on it before the message is
                        // built.
                        val ack = r6.m_2(true)
                        ack.T(null)
                        val state = store.j.m()
                        val transform = rrr as z5.i_2
                        val context = scope.i()
                        val message = n3.a0_2(transform as g6.e_2, ack, state, context)
                        val actor = store.n
                        // A t6.h_2 result throws its a field, or a t6.m_2 reporting a normal close
                        // if a is null. A t6.i_2 result throws "Check failed.".
                        val sent = (actor.f as t6.c_2).s(message)
                        if (sent is t6.h_2) {
                            val cause = sent.a
                            throw cause ?: t6.m_2("Channel was closed normally")
                        }
                        if (sent is t6.i_2) {
                            throw IllegalStateException("Check failed.")
                        }
                        // Start the consumer only for the first queued message.
                        if (((actor.g as a5.a_2).d as AtomicInteger).getAndIncrement() == 0) {
                            r6.z_2.o(actor.d as r6.x_2, null, null, c0.t0_2(actor, null, 18), 3)
                        }
                        label = 1
                        // B's result is returned directly, so a suspension marker from it is the
                        // body's own result.
                        value = ack.B(this)
                    }
                    1 -> m6.e_2.X(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return value
            }
            14 -> {
                val startTime: n0.i2_2 = rr as n0.y0_2
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                // Labels 0 and 1 share the same path: a resume simply re-checks the loop
                // condition.
                if (label != 0 && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                m6.e_2.X(result)
                // Update the elapsed seconds every 250 ms while running.
                while ((r as n0.y0_2).value as Boolean && (startTime.value as Number).toLong() > 0L) {
                    (rrr as n0.y0_2).value =
                        ((System.currentTimeMillis() - (startTime.value as Number).toLong()) / 1000L).toInt()
                    label = 1
                    // Each wait sets label 1 first, so the resume re-enters this loop instead of
                    // restarting the body.
                    if (r6.z_2.e(250L, this) === suspended) return suspended
                }
                return t5.m_2.a
            }
            15 -> {
                val target = r as BookmarkDao
                val pageState: n0.i2_2 = rrr as n0.y0_2
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        // When the rr flag is true, this deletes the current page's bookmark with
                        // RemoveBookmarkTask and resumes at label 1. Otherwise it builds an entry titled with the
                        // prefix and the page number and resumes at label 2.
                        if ((rr as n0.i2_2).value as Boolean) {
                            val page = (pageState.value as ReaderState).pagination.page
                            label = 1
                            if (e4.d_2.a(target.database, RemoveBookmarkTask(target, page), this) === suspended) return suspended
                        } else {
                            // Both branches read the page from the same ReaderState. The new entry
                            // gets that page, a title of the prefix plus the page number, a null
                            // third field and the current time.
                            val page = (pageState.value as ReaderState).pagination.page
                            val title = "\u0635\u0641\u062d\u0647 " + (pageState.value as ReaderState).pagination.page
                            val entry = AnnotationSummary(page, title, null, System.currentTimeMillis())
                            label = 2
                            if (e4.d_2.a(target.database, AddBookmarkTask(target, entry), this) === suspended) return suspended
                        }
                    }
                    // Both branches end the same way once the database call has resumed.
                    1, 2 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            16 -> {
                m6.e_2.X(result)
                // Here label holds the count passed to the constructor.
                if ((rr as n0.y0_2).value as Boolean || label < (r as BookConfig).previewPageLimit) {
                    n2.d_2.n(rrr as n0.y0_2, false)
                }
                return t5.m_2.a
            }
            17 -> {
                val pager = rr as p.b1_2
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val producer = r as n0.k1_2
                        // The flow is built from the pager; the collector holds the producer from
                        // r, the pager and the state from rrr.
                        val flow = n0.d_2.W(o.f_2(pager, 0))
                        val state = rrr as n0.y0_2
                        val collector = k5.j1_2(producer, pager, state, 2)
                        label = 1
                        if (flow.a(collector, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            18 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val source = r as u.i_2
                        val interaction = rr as u.h_2
                        label = 1
                        if (source.a(interaction, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Nullable: the job is called only when one was captured, and only after source.a
                // has completed.
                val job = rrr as r6.g0_2?
                job?.a()
                return t5.m_2.a
            }
            19 -> {
                // The flag is set to true before the block runs and back to false on every exit:
                // normal completion, a throw at start and a throw on resume.
                val active = (rr as s.n_2).d
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val scope = r as s.r0_2
                        active.value = true
                        try {
                            val block = rrr as g6.e_2
                            label = 1
                            if (block.d(scope, this) === suspended) return suspended
                        } catch (e: Throwable) {
                            active.value = false
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            m6.e_2.X(result)
                        } catch (e: Throwable) {
                            active.value = false
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                active.value = false
                return t5.m_2.a
            }
            20 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val state = r as s.n_2
                        val guard = state.c
                        val receiver = state.b
                        val priority = rr as q.v0_2
                        val block = rrr as g6.e_2
                        // Wraps the captured block in a case-19 instance over the same state, so
                        // the flag in state.d is true only while the block runs.
                        val inner = CoroutineBlock(state, block, null, 19)
                        label = 1
                        // The priority from rr, the state's c and b values and the wrapped block
                        // are passed to n5.e1_2. This body suspends at label 1 until that call
                        // completes.
                        if (r6.z_2.d(n5.e1_2(priority, guard, inner, receiver, null), this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            21 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val event = r as k0.f5_2
                        val detector = rr as s.e0_2
                        val listener = rrr as s.j0_2
                        // Cases 21 and 22 differ only in the event type and in the number (8 or 9)
                        // passed to q.y_2 with the listener.
                        val callback = q.y_2(event, 8, listener)
                        label = 1
                        if (detector.d(callback, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            22 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val event = r as s.h1_2
                        val detector = rr as s.e0_2
                        val listener = rrr as s.j1_2
                        val callback = q.y_2(event, 9, listener)
                        label = 1
                        if (detector.d(callback, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            23 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val scope = r as s.r0_2
                        val node = rr as s.j1_2
                        // The scope must be stored on the node before the block runs, because the
                        // block receives node.i rather than the scope.
                        node.h = scope
                        val block = rrr as z5.i_2
                        val target = node.i
                        label = 1
                        if ((block as g6.e_2).d(target, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            24 -> {
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val block = r as z5.i_2
                        val scope = rr as s.q0_2
                        val position = (rrr as s1.r_2).c
                        // The offset is built from the c value of the captured position and passed
                        // to the block with the scope.
                        val offset = f1.c_2(position)
                        label = 1
                        if ((block as g6.f_2).c(scope, offset, this) === suspended) return suspended
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return t5.m_2.a
            }
            // Starts a producer coroutine over a new channel in the captured flow's context, then
            // hands that coroutine to the collector. outcome is changed to the suspension marker
            // only if that hand-off suspends.
            25 -> {
                var outcome: Any? = t5.m_2.a
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val scope = r as r6.x_2
                        val collector = rr as u6.f_2
                        val flow = rrr as v6.f_2
                        val context = flow.d
                        val capacity = flow.e
                        // A capacity of -3 is turned into -2 for the channel; any other capacity,
                        // such as 0 or 16, is passed on unchanged.
                        val bufferSize = if (capacity == -3) -2 else capacity
                        val overflow = flow.f
                        // ATOMIC start is passed to i0 together with the producer body.
                        val start = r6.y_2.ATOMIC
                        val producer = v6.e_2(flow, null, 0)
                        val channel = t6.j_2.a(bufferSize, 4, overflow)
                        val producerContext = r6.z_2.p(scope, context)
                        val coroutine = t6.o_2(producerContext, channel)
                        coroutine.i0(start, coroutine, producer)
                        label = 1
                        if (u6.d0_2.i(collector, coroutine, true, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Requests that an area come into view. If the request gives no bounds, or
            // container.w0 accepts them, the body finishes at once. Otherwise it adds an entry
            // holding the request and a new continuation to the container's queue and waits until
            // that continuation completes.
            26 -> {
                var outcome: Any? = t5.m_2.a
                val node = r as z.g_2
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        m6.e_2.X(result)
                        val container = node.q
                        val coordinates = rr as y1.y0_2
                        val boundsProvider = rrr as h6.l_2
                        val request = z.e_2(node, coordinates, boundsProvider as g6.a_2)
                        // label is set before the continuation is created so that a later resume
                        // arrives at the label 1 branch.
                        label = 1
                        val bounds = request.a() as f1.d_2?
                        var settled: Any?
                        if (bounds != null && !container.w0(bounds, container.y)) {
                            val continuation = r6.g_2(1, u5.x_2.J(this))
                            continuation.u()
                            val entry = s.i_2(request, continuation)
                            val requests = container.u
                            val queue = requests.a
                            // The bounds are read again; if they are now null, the continuation is
                            // resumed at once and no entry is queued.
                            val target = request.a() as f1.d_2?
                            if (target == null) {
                                continuation.k(t5.m_2.a)
                            } else {
                                // The callback passed to w refers to both the request list and the
                                // new entry.
                                continuation.w(q.y_2(requests, 6, entry))
                                // Walk the queue from the end to find where the new request belongs.
                                var index = m6.d_2(0, queue.f - 1, 1).e
                                var inserted = false
                                if (index >= 0) {
                                    while (true) {
                                        val other = (queue.d[index] as s.i_2).a.a() as f1.d_2?
                                        if (other != null) {
                                            val intersection = target.d(other)
                                            // If the new bounds intersected with an older entry's
                                            // bounds equal the new bounds, the entry is placed
                                            // right after that older one and the search stops.
                                            if (intersection == target) {
                                                queue.a(index + 1, entry)
                                                inserted = true
                                                break
                                            }
                                            // When the bounds overlap neither way, every entry
                                            // from that position to the end of the queue gets the
                                            // CancellationException through q. The walk then goes
                                            // on toward the front.
                                            if (intersection != other) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                var last = queue.f - 1
                                                if (last >= index) {
                                                    while (true) {
                                                        (queue.d[last] as s.i_2).b.q(cause)
                                                        if (last == index) {
                                                            break
                                                        }
                                                        last--
                                                    }
                                                }
                                            }
                                        }
                                        if (index == 0) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // If no existing entry's bounds met the first test, the new entry
                                // goes to the front of the queue.
                                if (!inserted) {
                                    queue.a(0, entry)
                                }
                                // container.x0 is called only while container.z is false.
                                if (!container.z) {
                                    container.x0()
                                }
                            }
                            // Any result other than the suspension marker is replaced with
                            // t5.m_2.a, so this body only ever returns that value or the marker.
                            settled = continuation.t()
                            if (settled !== suspended) {
                                settled = t5.m_2.a
                            }
                        } else {
                            settled = t5.m_2.a
                        }
                        if (settled === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> m6.e_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            else -> {
                // Reads every element from a channel through an iterator. For each element it
                // clears z1.m1_2.b, checks under a lock whether the h value of the current x0.b_2
                // is non-null and its h() is true, and only then calls x0.m_2.a(). The channel and
                // the iterator stay in r and rr so a resume at label 1 continues the loop.
                val suspended = y5.a_2.COROUTINE_SUSPENDED
                var value = result
                val channel: t6.q_2
                val resumedIterator: t6.b_2?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On a resume the channel and iterator come from r and rr, not rrr, because
                    // label 0 wrote them there before suspending.
                    resumedIterator = rr as t6.b_2
                    channel = r as t6.q_2
                } else {
                    m6.e_2.X(value)
                    channel = rrr as t6.c_2
                    resumedIterator = null
                }
                try {
                    var iterator = resumedIterator
                    if (iterator == null) {
                        iterator = t6.b_2(channel as t6.c_2)
                        r = channel
                        rr = iterator
                        label = 1
                        value = iterator.b(this)
                        if (value === suspended) return suspended
                    } else {
                        m6.e_2.X(value)
                    }
                    // For each received element, send notifications if pending changes are reported.
                    while (value as Boolean) {
                        iterator.c() as t5.m_2
                        val pending = z1.m1_2.b
                        var hasChanges = false
                        pending.set(false)
                        // Only the flag read happens under the lock; x0.m_2.a() is called after
                        // the lock is released.
                        synchronized(x0.m_2.b) {
                            val modified = (x0.m_2.i.get() as x0.b_2).h
                            if (modified != null && modified.h()) {
                                hasChanges = true
                            }
                        }
                        if (hasChanges) {
                            x0.m_2.a()
                        }
                        // Saved again before every suspension so that any resume finds the same
                        // channel and iterator.
                        r = channel
                        rr = iterator
                        label = 1
                        value = iterator.b(this)
                        if (value === suspended) return suspended
                    }
                } catch (e: Throwable) {
                    // A CancellationException is passed to the channel as it is. Any other failure
                    // is wrapped in a new one with the failure set as its cause. The original
                    // exception is rethrown in both cases.
                    var cause = e as? CancellationException
                    if (cause == null) {
                        cause = CancellationException("Channel was consumed, consumer had failed")
                        cause.initCause(e)
                    }
                    channel.c(cause)
                    throw e
                }
                // On normal completion the channel receives a null cause, unlike the failure path
                // above.
                channel.c(null)
                return t5.m_2.a
            }
        }
    }
}
