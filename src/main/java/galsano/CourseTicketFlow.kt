package galsano

import catalog.CatalogRepository

/** The download service's progress writer: the jobs store progress and stops through its repository. */
class CourseTicketFlow(val repository: CatalogRepository)
