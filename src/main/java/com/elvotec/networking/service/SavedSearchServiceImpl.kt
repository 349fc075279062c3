package com.elvotec.networking.service

// 1 degree of longitude is approximately 69 miles at the equator.
// therefore, in 100 miles, you can fit around 1.45 degree of longitude
const val ONE_HUNDRED_MILES_IN_DEGREES = 1.4492753623188406
