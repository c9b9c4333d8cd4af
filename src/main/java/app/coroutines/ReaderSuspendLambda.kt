/*
 * Runs many small two-argument suspend blocks from one state-machine class: pointer-input
 * handlers, interaction collection, animations, a blinking cursor, a page-turn bridge to a
 * WebView, a message loop, settings saving and image loading. Each instance acts as a template
 * holding caseId and two captured values. invoke calls create to copy the template with a fresh
 * completion, then starts invokeSuspend with a successful Unit result. invokeSuspend branches on
 * caseId and then on resumeLabel, which is advanced before every suspending call so a resumed run
 * re-enters at the next step; cases 18 and 28 also park values in firstArg across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.coroutines

import android.graphics.drawable.Drawable
import android.webkit.WebView
import app.reader.WebViewScripts
import ir.ketabnow.booktemplate.MainActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import c5.*
import g6.*
import n0.*
import r6.*
import s1.*
import t6.*
import u.*
import u6.*
import w1.*
import w6.*

/**
 * Suspend lambdas sharing one class: [caseId] selects the body, [firstArg] and [secondArg]
 * hold the captured values and [resumeLabel] the resume point of the body.
 */
class ReaderSuspendLambda private constructor(
    val caseId: Int,
    var resumeLabel: Int,
    var firstArg: Any?,
    val secondArg: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // Case 14 keeps the current page in resumeLabel.
    constructor(currentPage: Int, lastPage: n0.y0_2, webViewState: n0.y0_2, completion: Continuation<Any?>?) :
        this(14, currentPage, lastPage, webViewState, completion)

    // Builds case 17: firstArg holds the block and secondArg holds the holder whose b field
    // becomes the block's argument; the label starts at 0.
    constructor(block: Function2<Any?, Any?, Any?>, holder: n3.c_2, completion: Continuation<Any?>?) :
        this(17, 0, block, holder, completion)

    // General form used by create and by case 28. Both values are captured, the label starts at 0,
    // and the caller picks the case, which comes last in the argument order.
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(caseId, 0, first, second, completion)

    // Leaves firstArg null. create uses this form where firstArg is filled afterwards with the
    // invoke argument, or, for case 18, during the run.
    constructor(second: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(caseId, 0, null, second, completion)

    // Entry and re-entry point for every body. Label 0 means first run. Each body calls
    // throwOnFailure both on entry and on resume, so a failure delivered to the continuation is
    // rethrown from the step that was waiting. A label a body does not expect throws
    // IllegalStateException. Returning COROUTINE_SUSPENDED hands control back until the
    // continuation is resumed, which calls this method again on the same instance.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // caseId never changes for an instance. Only resumeLabel and, in cases 18 and 28, firstArg
        // change while a body runs.
        return when (caseId) {
            0 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val pointerScope = firstArg as s1.c0_2
                        val onTap = c0.z_2(secondArg as g0.j0_2, 1)
                        resumeLabel = 1
                        // The label is set to 1 before the call. If s.v1.d suspends, the resumed
                        // run only rechecks the result in the label-1 branch. If it returns at
                        // once, control falls straight through to Unit.
                        if (s.v1.d(pointerScope, null, onTap, this, 7) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            1 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val owner = firstArg as c0.n1_2
                        val interactionSource = secondArg as u.i_2
                        resumeLabel = 1
                        // A fresh m.x_2 is created on every run, so nothing from an earlier run of
                        // this template is shared.
                        val interactions = m.x_2()
                        val flow = interactionSource.a
                        val collector = c0.m1_2(interactions, 0, owner)
                        // After starting the collection this body always reports
                        // COROUTINE_SUSPENDED. It finishes through the label-1 resume.
                        u6.c0_2.m(flow, collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            2 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val pointerScope = firstArg as s1.c0_2
                        // The block wraps the d0.c_2 from secondArg; the pointer scope comes from
                        // the value given to invoke.
                        val block = d0.a_2(secondArg as d0.c_2, null, 0)
                        resumeLabel = 1
                        if (n2.d_2.k0(pointerScope, block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            3 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val frameCallback = e0.a_2.f
                        resumeLabel = 1
                        val coroutineContext = context
                        // The first step suspends on n0.d_2.I, applied to this coroutine's context
                        // and given frameCallback wrapped in n0.u0_2. The flow is read only after
                        // this step returns or resumes at label 1.
                        if (n0.d_2.I(coroutineContext).j(n0.u0_2(0, frameCallback), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        // Label 2 is reached only when the collection started below resumes this
                        // continuation. Unless that result is a failure, which is rethrown first,
                        // reaching this point raises b5.e_2.
                        throw b5.e_2()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null from i() ends the body normally, and nothing is collected.
                val flow = (firstArg as e0.e_2).i() ?: return Unit
                val collector = e0.b_2(0, secondArg as e0.r_2)
                resumeLabel = 2
                // The label is set to 2 before collecting, so the end of the collection lands in
                // the branch that raises b5.e_2.
                u6.c0_2.m(flow as u6.c0_2, collector, this)
                COROUTINE_SUSPENDED
            }
            4 -> {
                // Read before the label switch because the first run and every resume both write
                // to cursorState.b.
                val cursorState = secondArg as e0.l_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        // If there is an earlier job, c(null) is called on it and it is then
                        // awaited through g, under label 1, before blinking starts. With null,
                        // blinking starts at once.
                        val previousJob = firstArg as r6.x0_2?
                        if (previousJob != null) {
                            resumeLabel = 1
                            previousJob.c(null)
                            if (previousJob.g(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    // Labels 2 and 3 do nothing here so that their result check runs inside the
                    // try below. That way a failed resume also reaches the catch that hides the
                    // cursor.
                    2, 3 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Blinks until cancelled and leaves the cursor hidden when it stops.
                try {
                    // Label 2 means the wait after showing the cursor has ended, so the loop
                    // continues with the hidden phase. Label 3 means the wait after hiding has
                    // ended, so the else branch shows the cursor again. Labels 0 and 1 also take
                    // the else branch.
                    if (resumeLabel == 2) {
                        result.throwOnFailure()
                    } else {
                        if (resumeLabel == 3) result.throwOnFailure()
                        cursorState.b.i(1.0f)
                        resumeLabel = 2
                        if (r6.z_2.e(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // Each pass writes 0f, waits under label 3, writes 1f and waits under label 2,
                    // passing 500L to r6.z_2.e each time. Example: resumed at label 3, it writes
                    // 1f and sets label 2; resumed later at label 2, it enters the loop, writes 0f
                    // and sets label 3.
                    while (true) {
                        cursorState.b.i(0.0f)
                        resumeLabel = 3
                        if (r6.z_2.e(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        cursorState.b.i(1.0f)
                        resumeLabel = 2
                        if (r6.z_2.e(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                } catch (error: Throwable) {
                    // Any throwable, including a failure delivered on resume, writes 0f before
                    // being rethrown.
                    cursorState.b.i(0.0f)
                    throw error
                }
            }
            5 -> {
                // Label 1 is reached only when the call to z1.x1_2.a resumes this continuation. A
                // failure is rethrown; any other result ends in b5.e_2.
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    throw b5.e_2()
                }
                result.throwOnFailure()
                val owner = firstArg as e0.s_2
                val target = secondArg as e0.d_2
                resumeLabel = 1
                // The value returned by z1.x1_2.a is not examined, and the body reports
                // COROUTINE_SUSPENDED.
                z1.x1_2.a(owner, target, this)
                COROUTINE_SUSPENDED
            }
            6 -> {
                val owner = firstArg as e2.d_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val animation = owner.e
                        resumeLabel = 1
                        // Passes the negated current value of animation.b; for example, 0.3 gives
                        // -0.3.
                        if (animation.b(0.0f - animation.b, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs only after the animation step finishes without failure: owner.c.a is set to
                // false first, then the Runnable from secondArg runs.
                owner.c.a.setValue(false)
                (secondArg as Runnable).run()
                Unit
            }
            7 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val pointerScope = firstArg as s1.c0_2
                        // The g0.v_2 block wraps the g6.c_2 from secondArg with 0; the scope it
                        // runs in comes from the invoke argument.
                        val block = g0.v_2(secondArg as g6.c_2, null, 0)
                        resumeLabel = 1
                        if (pointerScope.u0(block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            8 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val pointerScope = firstArg as s1.c0_2
                        val owner = secondArg as c0.w1_2
                        resumeLabel = 1
                        // The c0.p1_2 block built from the scope and owner is passed to r6.z_2.d,
                        // and this body waits for it under label 1.
                        if (r6.z_2.d(c0.p1_2(pointerScope, owner, null, 0), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            9 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val scope = firstArg as r6.x_2
                        val owner = secondArg as j0.p_2
                        val flow = owner.q.a
                        // The collector gets owner, 3 and the scope from firstArg, which create
                        // filled with the value given to invoke.
                        val collector = c0.m1_2(owner, 3, scope)
                        resumeLabel = 1
                        u6.c0_2.m(flow, collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            10 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        // The animatable is the c field of the e7.d_2 in firstArg, driven toward
                        // 0f with the spec from secondArg.
                        val animatable = (firstArg as e7.d_2).c as p.c_2
                        val spec = secondArg as p.j_2
                        resumeLabel = 1
                        if (p.c(animatable, 0.0f, spec, null, this, 12) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            11 -> {
                val state = secondArg as k0.g5_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val pointerScope = firstArg as s1.c0_2
                        // Both callbacks wrap the same state from secondArg. Case 0 passes null in
                        // this position.
                        val onPress = k0.d5_2(state, null)
                        val onTap = k0.y4_2(state, 2)
                        resumeLabel = 1
                        if (s.v1.d(pointerScope, onPress, onTap, this, 3) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            12 -> {
                val state = firstArg as k0.g5_2
                // visibleState is true while the suspending block runs. false is written only when
                // the block completes without failure, because a failed resume is rethrown at
                // label 1 first.
                val visibleState = state.m
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        visibleState.setValue(true)
                        val mutex = state.r
                        val job = state.q
                        val anchor = secondArg as c0.v0_2
                        resumeLabel = 1
                        // The n5.e1_2 block receives q.v0_2.UserInput, the state's mutex r, the
                        // anchor from secondArg and the state's job q. It runs through r6.z_2.d.
                        if (r6.z_2.d(n5.e1_2(q.v0_2.UserInput, mutex, anchor, job, null), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                visibleState.setValue(false)
                Unit
            }
            13 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val animatable = firstArg as p.c_2
                        val spec = secondArg as p.e1_2
                        resumeLabel = 1
                        if (p.c(animatable, 1.0f, spec, null, this, 12) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            14 -> {
                // This case never suspends. resumeLabel carries the current page, fixed at
                // construction, instead of a resume point, so the other state-machine labels do
                // not apply.
                result.throwOnFailure()
                val lastPage = firstArg as n0.y0_2
                val previousPage = (lastPage.value as Number).toInt()
                val currentPage = resumeLabel
                if (currentPage != previousPage) {
                    // Example: previous 3 and current 5 gives "next"; previous 5 and current 3
                    // gives "previous". Equal pages send nothing and leave lastPage unchanged.
                    val directionHint = if (currentPage > previousPage) "next" else "previous"
                    // lastPage is updated before the WebView check. A missing WebView still
                    // records the page, so the same page is not reported twice.
                    lastPage.value = currentPage
                    val nativeSwipe = secondArg as n0.y0_2
                    val webView = nativeSwipe.value as WebView?
                    if (webView != null) {
                        // The direction word is quoted through WebViewScripts.quote and placed in
                        // a script that calls window.postMessage with target '*'. No result
                        // callback is passed.
                        webView.evaluateJavascript(
                            """
        (function(){
          window.postMessage({type:'ketabnow.android.navigate',action:${WebViewScripts.quote(if (directionHint != "previous") "next" else "previous")}},'*');
        })();
    """.trimIndent(), null
                        )
                    }
                }
                Unit
            }
            15 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val flow = firstArg as u6.e_2
                        // The n0.g2_2 collector wraps the n0.k1_2 from secondArg with 1, and
                        // flow.a collects into it under label 1.
                        val collector = n0.g2_2(secondArg as n0.k1_2, 1)
                        resumeLabel = 1
                        if (flow.a(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            16 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val scope = firstArg as n3.i_2
                        val list = secondArg as List<*>
                        resumeLabel = 1
                        // m7.c_2.x is given the list from secondArg and the scope from the invoke
                        // argument.
                        if (m7.c_2.x(list, scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            17 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        // Whatever block.invoke returns becomes this body's result, including
                        // COROUTINE_SUSPENDED. When that happens, the value later resumed at label
                        // 1 is returned instead.
                        val block = firstArg as Function2<Any?, Any?, Any?>
                        val argument = (secondArg as n3.c_2).b
                        resumeLabel = 1
                        block.invoke(argument, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            18 -> {
                // The actor's g.d AtomicInteger is the pending count, decremented once per handled
                // element.
                val actor = secondArg as a7.k_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        // A count of zero or less at the start fails this check. The loop relies
                        // on the count being positive so that decrements can reach zero.
                        if (((actor.g as a5.a_2).d as AtomicInteger).get() <= 0) {
                            throw IllegalStateException("Check failed.")
                        }
                    }
                    1 -> {
                        // Label 1: the receive resumed with an element. The consumer saved in
                        // firstArg is read back, then cleared before the consumer runs.
                        val consumer = firstArg as n3.n_2 as Function2<Any?, Any?, Any?>
                        result.throwOnFailure()
                        firstArg = null
                        resumeLabel = 2
                        if (consumer.invoke(result.getOrNull(), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        if (((actor.g as a5.a_2).d as AtomicInteger).decrementAndGet() == 0) return Unit
                    }
                    // Label 2: the consumer resumed after suspending, so the element counts as
                    // handled.
                    2 -> {
                        result.throwOnFailure()
                        if (((actor.g as a5.a_2).d as AtomicInteger).decrementAndGet() == 0) return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Takes messages until the pending count drops to zero.
                while (true) {
                    // Called with actor.d's i() at the top of every pass, before the next element
                    // is taken.
                    r6.z_2.f((actor.d as r6.x_2).i())
                    val consumer = actor.e as n3.n_2 as Function2<Any?, Any?, Any?>
                    val channel = actor.f as t6.c_2
                    // Saved in a field because only fields survive across the suspended receive.
                    firstArg = consumer
                    resumeLabel = 1
                    // If channel.v returns an element without suspending, it is handled in the
                    // same pass.
                    val element = channel.v(this)
                    if (element === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    firstArg = null
                    resumeLabel = 2
                    if (consumer.invoke(element, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    // Example: with the count at 2 and nothing else changing it, two elements are
                    // handled, and the second decrement, to 0, returns Unit.
                    if (((actor.g as a5.a_2).d as AtomicInteger).decrementAndGet() == 0) return Unit
                }
                @Suppress("UNREACHABLE_CODE")
                Unit
            }
            19 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        // applySettings hands over its view model's repository and the settings to save.
                        val preferences = (firstArg as app.data.ReaderRepository).preferences
                        val settings = secondArg as app.data.ReaderController
                        resumeLabel = 1
                        // saveReaderSettings is wrapped in a suspend lambda and invoked directly
                        // with this instance as its continuation, so a suspension resumes here at
                        // label 1.
                        val save: suspend () -> Unit = { preferences.saveReaderSettings(settings) }
                        if ((save as (Continuation<Any?>) -> Any?)(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            20 -> {
                // onFinished.a runs once on every path after the first result check: when state.b
                // throws, when it resumes with a failure, and after normal completion. A failed
                // result on first entry is rethrown before the try and skips it.
                val onFinished = secondArg as g6.a_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        try {
                            val state = firstArg as k0.p4_2
                            resumeLabel = 1
                            if (state.b(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (error: Throwable) {
                            onFinished.a()
                            throw error
                        }
                    }
                    1 -> try {
                        result.throwOnFailure()
                    } catch (error: Throwable) {
                        onFinished.a()
                        throw error
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                onFinished.a()
                Unit
            }
            21 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val interactionSource = firstArg as u.i_2
                        val interaction = secondArg as u.f_2
                        resumeLabel = 1
                        // Passes the u.f_2 interaction from secondArg to the interaction source's
                        // a, and waits under label 1.
                        if (interactionSource.a(interaction, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            22 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val interactionSource = firstArg as u.i_2
                        val interaction = secondArg as u.g_2
                        resumeLabel = 1
                        // Same as case 21, but the interaction is a u.g_2.
                        if (interactionSource.a(interaction, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            23 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val pointerScope = firstArg as s1.c0_2
                        val owner = secondArg as q.d_2
                        resumeLabel = 1
                        // owner.y0 runs with the pointer scope that create took from the invoke
                        // argument.
                        if (owner.y0(pointerScope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            24 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val pointerScope = firstArg as s1.c0_2
                        // Same path as case 2 through n2.d_2.k0, but the g0.v_2 block wraps a
                        // q.f_2 with 1.
                        val block = g0.v_2(secondArg as q.f_2, null, 1)
                        resumeLabel = 1
                        if (n2.d_2.k0(pointerScope, block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            25 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val pointerScope = firstArg as s1.c0_2
                        // The r.k_2 from secondArg is wrapped in r.c_2, then in g0.v_2 with 2,
                        // before going to n2.d_2.k0.
                        val handler = r.c_2(0, secondArg as r.k_2)
                        resumeLabel = 1
                        if (n2.d_2.k0(pointerScope, g0.v_2(handler, null, 2), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            26 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val loader = firstArg as r4.f_2
                        val request = secondArg as c5.i_2
                        resumeLabel = 1
                        r4.f_2.a(loader, request, 1, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            27 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val pointerScope = firstArg as s1.c0_2
                        // One tracker instance is shared by onStart, onEnd and onDelta, so all
                        // three work on the same tracker state. onCancel and shouldStart are built
                        // from owner alone, with 0 and 1.
                        val tracker = t1.c_2()
                        val owner = secondArg as s.f0_2
                        val onStart = c0.j2_2(owner, 6, tracker)
                        val onEnd = q.y_2(tracker, 7, owner)
                        val onCancel = s.a0_2(owner, 0)
                        val shouldStart = s.a0_2(owner, 1)
                        val onDelta = g0.f0_2(tracker, 8, owner)
                        val block = n5.g1_2(owner, pointerScope, onStart, onEnd, onCancel, shouldStart, onDelta, null)
                        resumeLabel = 1
                        // The assembled n5.g1_2 block runs through r6.z_2.d, and this body waits
                        // for it under label 1.
                        if (r6.z_2.d(block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            28 -> {
                // A var because on resume it is read again from firstArg.
                var painter = secondArg as s4.k_2
                val outcome: Any?
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        // The request comes from firstArg, which create fills with the value given
                        // to invoke.
                        val request = firstArg as c5.i_2
                        val loader = painter.v.getValue() as r4.f_2
                        // The builder starts as a copy of the request; the fields set below
                        // override that copy.
                        val builder = c5.a(request)
                        builder.d = s4.i_2(painter)
                        builder.o = null
                        builder.p = null
                        builder.q = null
                        val defined = request.y
                        // When defined.a is null, builder.m also gets an s4.i_2 for this painter,
                        // and o, p and q are cleared again.
                        if (defined.a == null) {
                            builder.m = s4.i_2(painter)
                            builder.o = null
                            builder.p = null
                            builder.q = null
                        }
                        if (defined.b == null) {
                            val contentScale = painter.q
                            // Applied only when defined.b is null. Example: if painter.q equals
                            // w1.i_2.b or w1.i_2.c the result is FIT; any other value gives FILL.
                            builder.n = if (contentScale != w1.i_2.b && contentScale != w1.i_2.c) d5.g_2.FILL else d5.g_2.FIT
                        }
                        // Any value other than EXACT becomes INEXACT.
                        if (defined.d != d5.d_2.EXACT) {
                            builder.e = d5.d_2.INEXACT
                        }
                        val updatedRequest = builder.a()
                        // The painter replaces the request in firstArg so it is still available
                        // after the resume at label 1.
                        firstArg = painter
                        resumeLabel = 1
                        // The load runs as a case-26 instance built with no completion and handed
                        // to r6.z_2.w with w6.n_2.a.i. The outcome is r6.z_2.w's value or, after
                        // suspension, the resumed value.
                        outcome = r6.z_2.w(w6.n_2.a.i, ReaderSuspendLambda(loader, updatedRequest, null, 26), this)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        painter = firstArg as s4.k_2
                        result.throwOnFailure()
                        outcome = result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val imageResult = outcome as c5.j_2
                // The wrapped value is this body's result. A c5.p_2 becomes s4.f_2, and a c5.e_2
                // becomes s4.d_2. Any other type throws b5.e_2.
                if (imageResult is c5.p_2) {
                    s4.f_2(painter.j(imageResult.a), imageResult)
                } else {
                    if (imageResult !is c5.e_2) {
                        throw b5.e_2()
                    }
                    val drawable: Drawable? = imageResult.a
                    // A null drawable passes null instead of calling painter.j.
                    s4.d_2(if (drawable != null) painter.j(drawable) else null, imageResult)
                }
            }
            else -> {
                // Runs for case 29 and for any other id not listed above. It collects firstArg's
                // flow a into a fresh ArrayList through a collector given 5 and the state from
                // secondArg.
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val interactions = ArrayList<Any?>()
                        val flow = (firstArg as u.i_2).a
                        val collector = c0.m1_2(interactions, 5, secondArg as n0.y0_2)
                        resumeLabel = 1
                        u6.c0_2.m(flow, collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
        }
    }

    // Copies this template for one run, with resumeLabel back at 0 except in case 14. In the first
    // group the invoke value becomes firstArg. Case 14 copies the page. Case 18 starts with
    // firstArg empty. In the last group both captured values are copied and the invoke value is
    // ignored. Any other id becomes 29.
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseId) {
            0, 2, 7, 8, 9, 11, 16, 23, 24, 25, 27, 28 ->
                ReaderSuspendLambda(secondArg, continuation, caseId).also { it.firstArg = value }
            14 -> ReaderSuspendLambda(resumeLabel, firstArg as n0.y0_2, secondArg as n0.y0_2, continuation)
            17 -> ReaderSuspendLambda(firstArg as Function2<Any?, Any?, Any?>, secondArg as n3.c_2, continuation)
            18 -> ReaderSuspendLambda(secondArg, continuation, 18)
            1, 3, 4, 5, 6, 10, 12, 13, 15, 19, 20, 21, 22, 26 ->
                ReaderSuspendLambda(firstArg, secondArg, continuation, caseId)
            else -> ReaderSuspendLambda(firstArg, secondArg, continuation, 29)
        }
    }

    // Each call runs on a new instance from create, so the template's label and fields are never
    // advanced. p2 must be a Continuation. Result.success(Unit) is the first-entry result that
    // label 0's check lets through, and the return value may be COROUTINE_SUSPENDED.
    override fun invoke(p1: Any?, p2: Any?) = (create(p1, p2 as Continuation<*>) as ReaderSuspendLambda).invokeSuspend(Result.success(Unit))
}
