/*
 * AspectJ around-advice that runs each method annotated with RequestResponseAnnotation. If the
 * method throws, the advice logs the method's signature together with the throwable and rethrows
 * the same throwable, so callers still see the original failure.
 */
package com.cytalin.modulebridgelibrary.aspect;

import com.cytalin.instantmessage.base.utils.LogUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Wraps every network callback marked RequestResponseAnnotation: the callback runs, and what it
 * throws is logged before it leaves.
 */
@Aspect
public class RequestResponseAspect {
    /**
     * Single instance handed out by aspectOf, which is where the woven code looks up the aspect.
     */
    private static final RequestResponseAspect INSTANCE = new RequestResponseAspect();

    public static RequestResponseAspect aspectOf() {
        return INSTANCE;
    }

    @Around("execution(@com.cytalin.instantmessage.base.network.RequestResponseAnnotation * *(..))")
    public Object requestResponse(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            return joinPoint.proceed();
        } catch (Throwable thrown) {
            LogUtils.paintE(true, joinPoint.getSignature() + " failed: " + thrown, this);
            throw thrown;
        }
    }
}
