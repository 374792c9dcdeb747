package com.melroren.qube.domain.course.entity

/** A course ticket of the learner, as the course ticket list shows it. */
typealias CourseTicket = app.galsano.CourseTicketSummary
