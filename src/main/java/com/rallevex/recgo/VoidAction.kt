/*
 * Serves as a parameterless callback for a floating-window service; the integer given at
 * construction picks one fixed job in invoke. Codes 0–3 and 17–21 build and return a window
 * object, a window manager or an action receiver. Codes 4–16 run a recording, screenshot or toggle
 * action and return Unit. Any other code builds the paintbrush window. Codes 0, 1 and the fallback
 * create further VoidAction instances with codes 12 to 16 and attach them as callbacks to the
 * windows they build.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.content.Context
import android.view.WindowManager
import com.rallevex.recgo.record.service.BaseFloatMenuService

class VoidAction(val service: BaseFloatMenuService, val i: Int): Provider3 {
    override fun invoke(): Any? {
        when(i) {
            0->{
                BaseFloatMenuService.orientation
                // The drag helper gets the record window from floatWindowLazy, whose first read
                // creates it, and code 12 as its drag-off action; code 13 becomes the state
                // holder.
                val holder = service.createScreenshotWindow(service, service.windowManager)
                val window = service.floatWindowLazy.value as FloatRecordView
                val dragOff = VoidAction(service, 12)
                holder.dragHelper.setupRecordWindow = window
                holder.dragHelper.dragOffAction = dragOff
                holder.stateHolder = VoidAction(service, 13)
                return holder
            }
            1->{
                BaseFloatMenuService.orientation
                return service.createBallWindow(
                    service,
                    service,
                    service.recordContext,
                    service.windowManager
                ).apply {
                    // When invoked, the stop callback turns the camera off through code 14.
                    this.stopCallback = VoidAction(service, 14)
                }
            }
            2->{
                BaseFloatMenuService.orientation
                return service.createOperationMenu(
                    service,
                    service.recordContext,
                    service.windowManager
                )
            }
            3->{
                BaseFloatMenuService.orientation
                return service.createCountdownWindow(service, service.recordContext)
            }
            4->{
                BaseFloatMenuService.orientation
                // Logs under recordFloatingBallWindowSwitch, then hides the float window passing
                // true, while the menu's hide at code 5 passes false.
                Analytics2.logEventWithLocale(
                    service,
                    "recordFloatingBallWindowSwitch",
                    "\u62d6\u52a8-\u5173"
                )
                service.hideFloatWindow(true)
                return Unit
            }
            5->{
                BaseFloatMenuService.orientation
                Analytics2.logEventWithLocale(service, "flow_window", "hide")
                // The menu's hide is for this recording only; the saved setting stays.
                service.hideFloatWindow(false)
                return Unit
            }
            6->{
                BaseFloatMenuService.orientation
                // Codes 6 to 11 each log a flow_window event named for the action, then call the
                // matching service method; codes 6 to 10 pass false.
                Analytics2.logEventWithLocale(service, "flow_window", "record")
                service.startRecording(service, false)
                return Unit
            }
            7->{
                BaseFloatMenuService.orientation
                Analytics2.logEventWithLocale(service, "flow_window", "stop")
                service.stopRecording(false)
                return Unit
            }
            8->{
                BaseFloatMenuService.orientation
                Analytics2.logEventWithLocale(service, "flow_window", "pause")
                service.pauseRecording(false)
                return Unit
            }
            9->{
                BaseFloatMenuService.orientation
                Analytics2.logEventWithLocale(service, "flow_window", "resume")
                service.resumeRecording(false)
                return Unit
            }
            10->{
                BaseFloatMenuService.orientation
                Analytics2.logEventWithLocale(
                    service,
                    "flow_window",
                    "screenshot"
                )
                service.takeScreenshot(false)
                return Unit
            }
            11->{
                BaseFloatMenuService.orientation
                Analytics2.logEventWithLocale(service,"flow_window","home"
                )
                service.openMainActivity()
                return Unit
            }
            12->{
                BaseFloatMenuService.orientation
                // Code 12 is the screenshot window's drag-off action; it logs and then toggles the
                // screenshot ball.
                Analytics2.logEventWithLocale(
                    service,
                    "screenshotFloatingBallWindowSwitch",
                    "\u62d6\u52a8-\u5173"
                )
                service.toggleScreenshotBall()
                return Unit
            }
            13->{
                BaseFloatMenuService.orientation
                // Code 13 is the screenshot window's state holder and, unlike code 10, takes the
                // screenshot without logging.
                service.takeScreenshot(false)
                return Unit
            }
            14->{
                BaseFloatMenuService.orientation
                service.recordContext.setCameraEnabled(false)
                return Unit
            }
            15->{
                BaseFloatMenuService.orientation
                // Code 15 is the paintbrush window's drag-off action; it logs and then toggles the
                // paintbrush, in the same way code 12 toggles the screenshot ball.
                Analytics2.logEventWithLocale(
                    service,
                    "paintbrushFloatingBallWindowSwitch",
                    "\u62d6\u52a8-\u5173"
                )
                service.togglePaintbrush()
                return Unit
            }
            16->{
                BaseFloatMenuService.orientation
                // Code 16 is the paintbrush window's state holder and, like code 13, takes a
                // screenshot without logging.
                service.takeScreenshot(false)
                return Unit
            }
            17->{
                BaseFloatMenuService.orientation
                // Fetched from the system services, not taken from the service's windowManager
                // property that the other builders use.
                return service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
            18->{
                BaseFloatMenuService.orientation
                return service.createActionReceiver()
            }
            19->{
                BaseFloatMenuService.orientation
                return service.createFloatWindowHolder(service,service.windowManager)
            }
            20->{
                BaseFloatMenuService.orientation
                return service.createDurationWindow(service,service.recordContext, service.windowManager).apply {
                    // The record window from floatWindowLazy becomes the duration window's move
                    // listener.
                    moveListener = service.floatWindowLazy.value as FloatRecordView
                }
            }
            21->{
                BaseFloatMenuService.orientation
                return service.createRecordCameraWindow(
                    service,
                    service.recordContext,
                    service.windowManager
                )
            }
            else->{
                BaseFloatMenuService.orientation
                // Any code above 21 or below 0 lands here and wires codes 15 and 16 into the
                // paintbrush window, in the same way code 0 wires 12 and 13 into the screenshot
                // window.
                val holder = service.createPaintbrushWindow(service,service.recordContext,service.windowManager)
                val window = service.floatWindowLazy.value as FloatRecordView
                val dragOff = VoidAction(service, 15)
                holder.dragHelper.setupRecordWindow = window
                holder.dragHelper.dragOffAction = dragOff
                holder.stateHolder = VoidAction(service, 16)
                return holder
            }
        }
    }
}
